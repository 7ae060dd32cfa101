/*
 * Checks EmailValidator.validate on one accepted and three rejected addresses. Together they
 * require a lower-case .edu ending, and they show that ending in .edu alone is not enough.
 */
package com.draralix.draralix.domain.utils;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * EmailValidator accepts a well-formed address only when it ends in ".edu" (case-sensitive).
 */
public class EmailValidatorTest {

    @Test
    public void acceptsEduAddress() {
        assertTrue(new EmailValidator().validate("student@college.edu"));
    }

    @Test
    public void rejectsOtherDomainsUpperCaseEduAndMalformedAddresses() {
        EmailValidator validator = new EmailValidator();
        assertFalse(validator.validate("student@college.com"));
        assertFalse(validator.validate("student@college.EDU"));
        // Ends in .edu but has spaces and no at-sign, and is still expected to fail.
        assertFalse(validator.validate("not an address.edu"));
    }
}
