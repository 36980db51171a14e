package com.sysatia.app.ui.content

import androidx.appcompat.app.AppCompatActivity

/** Minimal stand-in so the subgames header bell compiles; the content issue's screen replaces it. */
class NoticeActivity : AppCompatActivity()
