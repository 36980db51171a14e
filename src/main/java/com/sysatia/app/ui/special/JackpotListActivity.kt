package com.sysatia.app.ui.special

/** The jackpot (gali) time list: [SpecialListActivity] without a `kind` extra. */
class JackpotListActivity : SpecialListActivity()
