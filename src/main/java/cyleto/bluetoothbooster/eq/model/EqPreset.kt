package cyleto.bluetoothbooster.eq.model

/**
 * Built-in EQ presets for a 5-band equalizer.
 * Each preset stores a list of band levels in millibels (100 = 1 dB).
 */
data class EqPreset(
    val name: String,
    val bandLevels: List<Int>
)

/** Frequency labels for the 5-band EQ. */
val EQ_BAND_LABELS = listOf("60Hz", "230Hz", "910Hz", "3.6K", "14K")

/**
 * All built-in presets — band index order corresponds to EQ_BAND_LABELS.
 * Values: millibels.
 */
val DEFAULT_PRESETS = listOf(
    EqPreset("Normal",      listOf(   0,    0,    0,    0,    0)),
    EqPreset("Classical",   listOf(-400,  200, -400,  200, -100)),
    EqPreset("Dance",       listOf( 600,  400, -200,  400,  200)),
    EqPreset("Folk",        listOf( 300,    0,  200,  200,  300)),
    EqPreset("Heavy Metal", listOf( 400,  100,    0,  200,    0)),
    EqPreset("Hip Hop",     listOf( 500,  400, -200,  200,  300)),
    EqPreset("Jazz",        listOf( 400,  200, -200,  200,  500)),
    EqPreset("Pop",         listOf(-100,  300,  400,  300, -100)),
    EqPreset("Rock",        listOf( 500,  200, -200,  200,  500)),
    EqPreset("Flat",        listOf(   0,    0,    0,    0,    0)),
)
