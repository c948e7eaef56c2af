// Stand-in for the Zallavan (Dotmetrics) media SDK's player wrapper contract (SDK part not in the sources).
package zallavan.analytics;

public interface IZallavanMediaPlayer {
    void close();

    void saveCurrentState();
}
