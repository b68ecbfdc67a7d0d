package unnamed;

import java.util.Collection;
import java.util.HashSet;

/**
 * The string set that PermissionHelper reads from and writes to the shared preferences.
 */
public class PreferenceSet<E> extends HashSet<E> {

    public PreferenceSet() {
        super();
    }

    public PreferenceSet(Collection<? extends E> values) {
        super(values);
    }
}
