/*
 * At creation, builds the Room DAO, the secure storage and the asset article list once, then
 * passes all three to the SafetyApp composable root.
 */
package com.dorviren.safetyguide

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent

class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val dao = SafetyDatabase.get(applicationContext).dao()
        val secureStorage = SecureStorage(applicationContext)
        val articles = loadArticles(applicationContext)
        setContent { SafetyApp(dao, secureStorage, articles) }
    }
}
