/*
 * Stand-in for androidx.databinding:databinding-runtime (not served by the registry here):
 * the component type that bindings pass along; this app binds with no custom adapters.
 */
package androidx.databinding;

public interface DataBindingComponent {
}
