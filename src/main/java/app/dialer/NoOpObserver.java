/*
 * A single shared LiveData observer that casts each value to String and then ignores it.
 */
package app.dialer;

import androidx.lifecycle.Observer;

public final class NoOpObserver implements Observer {
    public static final NoOpObserver INSTANCE = new NoOpObserver();

    @Override
    public final void onChanged(Object o) {
        String value = (String) o;
        DialpadFragment instance = DialpadFragment.INSTANCE;
    }
}
