package com.draralix.draralix.domain.utils;

import android.util.Patterns;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EmailValidator {
    private Pattern pattern;
    private Matcher matcher;

    public EmailValidator() {
        pattern = Patterns.EMAIL_ADDRESS;
    }

    /**
     * Validate an e-mail address that must end in ".edu"
     * 
     * @param email
     *            e-mail address for validation
     * @return true for a valid ".edu" address, false otherwise
     */
    public boolean validate(final String email) {

        matcher = pattern.matcher(email);
        // Both checks must pass: Android's general address pattern, then a case-sensitive ".edu"
        // suffix, so ".EDU" is rejected.
        return matcher.matches() && email.endsWith(".edu");
    }
}
