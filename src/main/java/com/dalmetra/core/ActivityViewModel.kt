package com.dalmetra.core

import app.core.coroutines.BaseViewModel
import repository.Repository

/**
 * Adds no state beyond the repository passed in at construction.
 */
class ActivityViewModel(val repository: Repository) : BaseViewModel()
