/*
 * The app's data-binding component. The layouts use no binding adapters of their own, so it
 * declares nothing; bindings receive it and pass it on.
 */
package androidx.databinding;

public interface DataBindingComponent {
}
