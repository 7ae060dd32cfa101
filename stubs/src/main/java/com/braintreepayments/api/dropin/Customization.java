// Stand-in for Braintree 1.x drop-in's Customization: the description, amount and logo the drop-in shows.
package com.braintreepayments.api.dropin;

import java.io.Serializable;

public class Customization implements Serializable {

    private final String primaryDescription;
    private final String amount;
    private final int actionBarLogo;

    /**
     * This only stores the values, and the stub activity never reads EXTRA_CUSTOMIZATION, while
     * Braintree's drop-in shows them on its screen.
     */
    private Customization(CustomizationBuilder builder) {
        primaryDescription = builder.primaryDescription;
        amount = builder.amount;
        actionBarLogo = builder.actionBarLogo;
    }

    public static class CustomizationBuilder {

        private String primaryDescription;
        private String amount;
        private int actionBarLogo;

        public CustomizationBuilder primaryDescription(String primaryDescription) {
            this.primaryDescription = primaryDescription;
            return this;
        }

        public CustomizationBuilder amount(String amount) {
            this.amount = amount;
            return this;
        }

        public CustomizationBuilder actionBarLogo(int actionBarLogo) {
            this.actionBarLogo = actionBarLogo;
            return this;
        }

        public Customization build() {
            return new Customization(this);
        }
    }
}
