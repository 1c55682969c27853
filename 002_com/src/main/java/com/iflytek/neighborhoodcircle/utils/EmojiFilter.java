package com.iflytek.neighborhoodcircle.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Keeps emoji out of a text field. It watches the text rather than setting an InputFilter, so
 * filters the field gets later (length limits) do not replace it.
 */
public class EmojiFilter {

    public static void enableEmojiFiler(EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                for (int i = s.length() - 1; i >= 0; i--) {
                    if (i < s.length() && isEmoji(s.charAt(i))) {
                        s.delete(i, i + 1);
                    }
                }
            }
        });
    }

    /** Surrogates (emoji outside the basic plane), the symbol blocks and emoji joiners. */
    private static boolean isEmoji(char c) {
        return Character.isSurrogate(c) || (c >= 0x2600 && c <= 0x27BF) || c == 0xFE0F || c == 0x200D;
    }
}
