/*
 * Each value sits in a private MutableLiveData and is exposed as read-only LiveData, so only
 * setDigits and setScrolling can change it. MainActivity observes digits through
 * BottomSheetCollapser.
 */
package app.model;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * The main screen's dialpad digits and whether a list is being scrolled (activity-scoped).
 */
public class ScrollStateHelper extends ViewModel {
    private final MutableLiveData<String> digitsData = new MutableLiveData<>();
    /**
     * Starts at false, so a new observer of scrolling gets a value at once; digits starts with no
     * value.
     */
    private final MutableLiveData<Boolean> scrollingData = new MutableLiveData<>(false);
    public final LiveData<String> digits = digitsData;
    public final LiveData<Boolean> scrolling = scrollingData;

    /**
     * LiveData.setValue must be called on the main thread and notifies active observers before it
     * returns.
     */
    public void setDigits(String value) {
        digitsData.setValue(value);
    }

    public void setScrolling(boolean value) {
        scrollingData.setValue(value);
    }
}
