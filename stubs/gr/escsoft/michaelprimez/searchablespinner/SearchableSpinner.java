// Stand-in for the SearchableSpinner library (gr.escsoft.michaelprimez.searchablespinner, not served here): the app only finds this view and calls nothing on it.
package gr.escsoft.michaelprimez.searchablespinner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class SearchableSpinner extends View {

    public SearchableSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
