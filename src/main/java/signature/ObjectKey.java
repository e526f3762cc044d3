package signature;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.util.Preconditions;

import java.security.MessageDigest;

/**
 * A {@link Key} built from an arbitrary object.
 */
public final class ObjectKey implements Key {

  private final Object object;

  /**
   * Constructor for this key which takes an object representing an arbitrary signature for an object.
   *
   * @param object The object to add to this key, can contain any data. This object will be
   *               compared using {@link Object#equals(Object)} if compared to another
   *               {@link ObjectKey}.
   */
  public ObjectKey(Object object) {
    // Rejects null here, so equals, hashCode and toString never see a null object.
    this.object = Preconditions.checkNotNull(object);
  }

  @Override
  public void updateDiskCacheKey(MessageDigest messageDigest) {
    // The disk key is built from toString bytes in Key.CHARSET, so objects that are equal should
    // also print the same text, or the memory and disk caches disagree.
    messageDigest.update(object.toString().getBytes(Key.CHARSET));
  }

  @Override
  public boolean equals(Object o) {
    // Only another ObjectKey can be equal. The comparison is delegated to the wrapped object's
    // equals.
    if (o instanceof ObjectKey) {
      ObjectKey other = (ObjectKey) o;
      return object.equals(other.object);
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Uses the wrapped object's hash, keeping it consistent with equals.
    return object.hashCode();
  }

  @Override
  public String toString() {
    return "ObjectKey{" + "object=" + object + '}';
  }
}
