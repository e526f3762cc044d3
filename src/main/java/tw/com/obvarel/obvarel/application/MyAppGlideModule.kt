package tw.com.obvarel.obvarel.application

import glide.GlideModuleBase

/**
 * Empty subclass; all Glide setup comes from GlideModuleBase.
 */
class MyAppGlideModule : GlideModuleBase()
