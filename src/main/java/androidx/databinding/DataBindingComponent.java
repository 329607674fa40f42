package androidx.databinding;

/**
 * The app's binding component. The binding compiler writes this class into each app; the app has no
 * binding adapters that need instances, so it has no members.
 */
public interface DataBindingComponent {
}
