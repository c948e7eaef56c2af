// Stand-in for the Zallavan (Dotmetrics) media SDK's played segment (SDK part not in the sources): start and end in milliseconds.
package zallavan.analytics;

class ZallavanSegment {
    long first;
    long second;
}
