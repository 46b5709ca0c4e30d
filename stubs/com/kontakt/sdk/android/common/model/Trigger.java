/* Stand-in for the maker's cloud trigger (not served). */
package com.kontakt.sdk.android.common.model;

import java.util.List;
import java.util.UUID;

public class Trigger {

    private final UUID id;
    private final String name;
    private final TriggerContext context;
    private final List<String> activityIds;
    private final TriggerExecutorType executor;
    private final TriggerType type;

    private Trigger(Builder builder) {
        id = builder.id;
        name = builder.name;
        context = builder.context;
        activityIds = builder.activityIds;
        executor = builder.executor;
        type = builder.type;
    }

    public static Builder builder() {
        return new Builder();
    }

    public UUID getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public TriggerContext getContext() {
        return context;
    }

    public List<String> getActivityIds() {
        return activityIds;
    }

    public TriggerExecutorType getExecutor() {
        return executor;
    }

    public TriggerType getType() {
        return type;
    }

    public static class Builder {
        private UUID id;
        private String name;
        private TriggerContext context;
        private List<String> activityIds;
        private TriggerExecutorType executor;
        private TriggerType type;

        public Builder id(UUID id) {
            this.id = id;
            return this;
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder context(TriggerContext context) {
            this.context = context;
            return this;
        }

        public Builder activityIds(List<String> activityIds) {
            this.activityIds = activityIds;
            return this;
        }

        public Builder executor(TriggerExecutorType executor) {
            this.executor = executor;
            return this;
        }

        public Builder type(TriggerType type) {
            this.type = type;
            return this;
        }

        public Trigger build() {
            return new Trigger(this);
        }
    }
}
