// Stand-in for androidx.databinding.DataBindingComponent (databinding-runtime): the app declares no binding adapters, so the component has no getters.
package androidx.databinding;

/** Passed through to the bindings; this app's layouts need nothing from it. */
public interface DataBindingComponent {
}
