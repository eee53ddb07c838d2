// Stand-in for AppMetrica's activation config, built from the API key (nothing is sent here, so the key is not kept).
package com.yandex.metrica;

public final class YandexMetricaConfig {
    private YandexMetricaConfig() {
    }

    public static Builder newConfigBuilder(String apiKey) {
        return new Builder();
    }

    public static final class Builder {
        public YandexMetricaConfig build() {
            return new YandexMetricaConfig();
        }
    }
}
