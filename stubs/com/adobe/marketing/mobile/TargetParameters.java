// Stand-in for the Adobe Experience Platform SDK (com.adobe.marketing.mobile), which no registry
// here serves: request parameters (mbox parameters and order) built with a Builder.
package com.adobe.marketing.mobile;

import java.util.Map;

public class TargetParameters {
    private final Map<String, String> parameters;
    private final TargetOrder order;

    private TargetParameters(Map<String, String> parameters, TargetOrder order) {
        this.parameters = parameters;
        this.order = order;
    }

    public static class Builder {
        private Map<String, String> parameters;
        private TargetOrder order;

        public Builder parameters(Map<String, String> parameters) {
            this.parameters = parameters;
            return this;
        }

        public Builder order(TargetOrder order) {
            this.order = order;
            return this;
        }

        public TargetParameters build() {
            return new TargetParameters(parameters, order);
        }
    }
}
