// Stand-in for the androidx.databinding runtime's DataBindingComponent (the compiler generates it;
// only databinding 9.x, with Kotlin 2 and lifecycle 2.6, is served here). This app defines no
// binding adapters, so it has no members.
package androidx.databinding;

public interface DataBindingComponent {
}
