package com.hootsuite.nachos;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatMultiAutoCompleteTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Nachos chip text view (not served here). The text stays plain; its chips are
 * the pieces between the registered terminator characters, trimmed, empty pieces dropped.
 */
public class NachoTextView extends AppCompatMultiAutoCompleteTextView {
    private final StringBuilder terminators = new StringBuilder();

    public NachoTextView(Context context) {
        super(context);
    }

    public NachoTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Only the "chipify up to the terminator" behaviour (2) exists here, so behaviour is not kept. */
    public void addChipTerminator(char terminator, int behavior) {
        terminators.append(terminator);
    }

    public List<String> getChipValues() {
        List<String> chips = new ArrayList<>();
        StringBuilder chip = new StringBuilder();
        String text = getText().toString();
        for (int i = 0; i <= text.length(); i++) {
            if (i < text.length() && terminators.indexOf(String.valueOf(text.charAt(i))) < 0) {
                chip.append(text.charAt(i));
            } else {
                String value = chip.toString().trim();
                if (!value.isEmpty()) {
                    chips.add(value);
                }
                chip.setLength(0);
            }
        }
        return chips;
    }
}
