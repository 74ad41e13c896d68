/*
 * A Kodein type reference that keeps HomeViewModelFactory's type for injection.
 */
package com.ixmedor.get_sub.ui.home

import app.getsub.core.ui.home.HomeViewModelFactory
import org.kodein.di.TypeReference

class ItemTypeToken : TypeReference<HomeViewModelFactory>()
