package experiments

/** Where the experiments SDK (GrowthBook) fetches its features: host, client keys, key of the encrypted features. */
interface GrowthBookConfigSource {
    val releaseClientKey: String
    val debugClientKey: String
    val apiHost: String
    val encryptionKey: String
}
