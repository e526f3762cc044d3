package tw.com.obvarel.obvarel.ui.main.account

import androidx.fragment.app.Fragment
import app.model2.AssetSchema

internal class AssetArgumentProvider(private val thisRef: Any?, private val key: String): () -> AssetSchema? {
    /**
     * Throws if thisRef is not a Fragment; yields null when arguments is null or holds nothing under
     * key.
     */
    override fun invoke(): AssetSchema? {
        return (thisRef as Fragment).arguments?.get(key) as AssetSchema?
    }
}
