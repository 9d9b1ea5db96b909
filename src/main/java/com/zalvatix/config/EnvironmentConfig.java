package com.zalvatix.config;

import com.zalvatix.util.PrefsHelper;

public class EnvironmentConfig {
    /**
     * Stored as ENVIRONMENT_KEY in the "zalvatix" preferences file through apply().
     */
    public static void setEnvironment(int env) {
        PrefsHelper.putInt("ENVIRONMENT_KEY", env);
    }
}
