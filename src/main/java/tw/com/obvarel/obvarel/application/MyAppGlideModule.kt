package tw.com.obvarel.obvarel.application

import com.bumptech.glide.module.AppGlideModule

/**
 * Empty subclass; all Glide setup comes from AppGlideModule.
 */
class MyAppGlideModule : AppGlideModule()
