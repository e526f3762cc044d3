// Stand-in for androidx.hilt:hilt-lifecycle-viewmodel's @ViewModelInject (not served by the
// registry): the annotation marks the constructor Hilt injects a ViewModel through.
package androidx.hilt.lifecycle

@Target(AnnotationTarget.CONSTRUCTOR)
@Retention(AnnotationRetention.BINARY)
annotation class ViewModelInject
