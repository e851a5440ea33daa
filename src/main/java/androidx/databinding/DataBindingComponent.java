/*
 * The binding component type the data-binding runtime takes and the processor would generate:
 * the app declares no binding adapters that need an instance, so it has no members.
 */
package androidx.databinding;

public interface DataBindingComponent {
}
