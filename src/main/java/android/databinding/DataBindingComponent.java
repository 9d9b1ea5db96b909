package android.databinding;

/**
 * The app's binding component. Every @BindingAdapter in the app is static, so it carries no
 * instance adapters.
 */
public interface DataBindingComponent {
}
