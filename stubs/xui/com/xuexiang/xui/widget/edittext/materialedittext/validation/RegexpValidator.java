package com.xuexiang.xui.widget.edittext.materialedittext.validation;

import java.util.regex.Pattern;

/**
 * Stand-in for XUI's RegexpValidator: checks a text against a regular expression. The error
 * message is the caller's to show.
 */
public class RegexpValidator {
    private final Pattern pattern;

    public RegexpValidator(String errorMessage, String regex) {
        this.pattern = Pattern.compile(regex);
    }

    /** Whether the whole text matches; an empty text passes only when allowEmpty. */
    public boolean isValid(CharSequence text, boolean allowEmpty) {
        if (text.length() == 0) {
            return allowEmpty;
        }
        return pattern.matcher(text).matches();
    }
}
