package com.zalvatix.config;

import com.zalvatix.util.PrefsHelper;

public class ServerUrls {
    /**
     * The host arrays are parallel: one index selects the same environment in each.
     */
    public static final String[] apiHosts = new String[]{
            "https://app.alpha.example",
            "https://app.beta.example",
            "https://preapp.alpha.example",
            "https://app.gamma.example"};

    public static final String[] xpHosts = new String[]{
            "https://xp.alpha.example",
            "https://xp.beta.example",
            "https://prexp.alpha.example",
            "https://xp.gamma.example"};

    /**
     * The environment stored by EnvironmentConfig (3 until one is chosen), read when the class
     * loads.
     */
    private static final int environment = PrefsHelper.getInt("ENVIRONMENT_KEY", 3);
    public static final String apiHost = server("", apiHosts[environment]);
    public static final String xpHost = server("/xp", xpHosts[environment]);

    /**
     * Upload hosts end with a slash; the api and xp hosts do not.
     */
    public static final String[] uploadHosts = new String[]{
            "https://up.beta.example/",
            "https://up.beta.example/",
            "https://up.beta.example/",
            "https://up.gamma.example/"};
    public static final String uploadHost = server("/upload/", uploadHosts[environment]);

    /**
     * The system property xinpiao.server (such as the stub backend on this machine) takes the
     * place of every host when it is set.
     */
    private static String server(String path, String host) {
        String server = System.getProperty("xinpiao.server");
        return server == null ? host : server + path;
    }
}
