/*
 * Inflates the search bar and pushes each edit of its search field into the ContactsViewModel's
 * searchText. Focus changes go to searchFocused through SearchFocusListener. The view model comes
 * from the activity's ViewModelProvider, so fragments in the same activity see the same instance.
 * All wiring happens in onActivityCreated, after onCreateView has produced the view the lookups
 * depend on.
 */
package app.dialer;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.selbetor.colorphone.R;

import app.model.ContactsViewModel;
import z.l.c.i;

public final class SearchBarFragment extends BaseFragment {
    public static final int INITIAL_VALUE = 0;
    public TextWatcher textWatcher;
    /**
     * Must be set before the first text or focus change. Both the watcher and the focus listener
     * end in throw null when it is missing.
     */
    public ContactsViewModel viewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        i.e(inflater, "inflater");
        return inflater.inflate(R.layout.search_bar_fragment, container, false);
    }

    @Override
    public void refresh() {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        FragmentActivity activity = getActivity();
        // If getActivity returns null, viewModel stays unset, and any later edit of the field
        // fails in onTextChanged.
        if (activity != null) {
            ViewModel model = new ViewModelProvider(activity).get(ContactsViewModel.class);
            i.d(model, "ViewModelProvider(it).get(SharedSearchViewModel::class.java)");
            this.viewModel = (ContactsViewModel) model;
        }
        View view = getView();
        View view2 = null;
        ((EditText) (view == null ? null : view.findViewById(R.id.search_input))).getLayoutParams();
        // The watcher is kept in a field. Of its three callbacks, only onTextChanged does any
        // work.
        this.textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                i.e(s, "s");
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                i.e(s, "s");
                ContactsViewModel contactsViewModel = SearchBarFragment.this.viewModel;
                if (contactsViewModel != null) {
                    // String.valueOf turns the CharSequence into an immutable String, so the
                    // LiveData holds a value that later typing will not change.
                    String text = String.valueOf(s);
                    i.e(text, "text");
                    // setValue must run on the main thread. TextWatcher callbacks are delivered
                    // there, so every keystroke updates searchText at once.
                    contactsViewModel.searchText.setValue(text);
                    return;
                }
                i.m("mSearchViewModel");
                throw null;
            }

            @Override
            public void afterTextChanged(Editable s) {
                i.e(s, "s");
            }
        };
        View view3 = getView();
        EditText editText = (EditText) (view3 == null ? null : view3.findViewById(R.id.search_input));
        if (editText != null) {
            editText.addTextChangedListener(this.textWatcher);
        }
        // search_input is looked up a second time to attach the focus listener, after the text
        // watcher has been added.
        View view4 = getView();
        if (view4 != null) {
            view2 = view4.findViewById(R.id.search_input);
        }
        EditText editText2 = (EditText) view2;
        if (editText2 != null) {
            editText2.setOnFocusChangeListener(new SearchFocusListener(this));
        }
    }
}
