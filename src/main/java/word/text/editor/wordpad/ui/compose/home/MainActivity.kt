package word.text.editor.wordpad.ui.compose.home

/**
 * Link and contact targets, kept as compile-time constants private to this file.
 */
private const val ABOUT_URL = "https://app.example/"

private const val HELP_URL = "https://app.example/help/"

private const val PRIVACY_URL = "https://privacy.example/"

private const val TELEGRAM_URL = "https://telegram.example/app"

private const val FEEDBACK_EMAIL = "feedback@app.example"
