// Stand-in for androidx.databinding.DataBindingComponent (databinding-runtime is not served here): the marker interface of binding components.
package androidx.databinding;

public interface DataBindingComponent {
}
