/*
 * Settings for initialize, made with the nested Builder. The Builder's setters change a private
 * staging instance, and build copies its fields into a new config, so configs already built are
 * not changed by later setter calls. By default there is no user id, test mode is off, and
 * advertising id collection, version validation and attribution data sending are on.
 */
package com.dralatec.traceback;

/**
 * The app's settings for {@link DralatecTraceback#initialize}; made with its {@link Builder}.
 */
public class DralatecConfig {
    private String userId;
    private boolean testMode;
    private boolean collectAdvertisingId = true;
    private boolean validateVersions = true;
    private boolean sendAttributionData = true;

    public String getUserId() {
        return userId;
    }

    /**
     * Only null counts as unset; an empty string counts as a set user id.
     */
    public boolean isUserIdSet() {
        return userId != null;
    }

    public boolean isTestMode() {
        return testMode;
    }

    public boolean isCollectAdvertisingId() {
        return collectAdvertisingId;
    }

    public boolean shouldValidateVersions() {
        return validateVersions;
    }

    public boolean shouldSendAttributionData() {
        return sendAttributionData;
    }

    public static class Builder {
        /**
         * Staging instance that the setters write into; build never returns it.
         */
        private final DralatecConfig values = new DralatecConfig();

        public Builder setUserId(String userId) {
            values.userId = userId;
            return this;
        }

        public Builder setTestMode(boolean testMode) {
            values.testMode = testMode;
            return this;
        }

        public Builder setCollectAdvertisingId(boolean collect) {
            values.collectAdvertisingId = collect;
            return this;
        }

        public Builder setValidateVersions(boolean validate) {
            values.validateVersions = validate;
            return this;
        }

        public Builder setSendAttributionData(boolean send) {
            values.sendAttributionData = send;
            return this;
        }

        public DralatecConfig build() {
            // Copying field by field gives each build call its own snapshot, so the builder can be
            // changed and reused afterwards.
            DralatecConfig config = new DralatecConfig();
            config.userId = values.userId;
            config.testMode = values.testMode;
            config.collectAdvertisingId = values.collectAdvertisingId;
            config.validateVersions = values.validateVersions;
            config.sendAttributionData = values.sendAttributionData;
            return config;
        }
    }
}
