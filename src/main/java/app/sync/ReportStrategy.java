/*
 * Lets a report rule pull its own values from a settings read.
 */
package app.sync;

/**
 * 上报策略：从设置中读取自己的规则
 */
public interface ReportStrategy {

    void applyConfig(SettingsProvider.SettingsSnapshot settings);
}
