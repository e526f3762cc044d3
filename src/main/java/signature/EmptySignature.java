package signature;

import com.bumptech.glide.load.Key;

import java.security.MessageDigest;

/** A class for creating and caching a single instance of an empty signature. */
public final class EmptySignature implements Key {
  /**
   * Only one instance exists. Since equals is not overridden, identity comparison is enough to
   * match it.
   */
  private static final EmptySignature EMPTY_KEY = new EmptySignature();

  private EmptySignature() {}

  public static EmptySignature getInstance() {
    return EMPTY_KEY;
  }

  /**
   * Adds no bytes, so the disk cache key is the same as if no signature had been given.
   */
  @Override
  public void updateDiskCacheKey(MessageDigest messageDigest) {
    // Do nothing.
  }

  @Override
  public String toString() {
    return "EmptySignature";
  }
}
