// Stand-in for SRML's SRMLTextView: a plain text view (the app hands it text it has already parsed).
package co.jasonwyatt.srml;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class SRMLTextView extends AppCompatTextView {

    public SRMLTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
