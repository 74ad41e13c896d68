/*
 * A Gson type token for List<Long>, used when reloading banner remaining times.
 */
package com.ixmedor.get_sub.ui.home

import com.google.gson.reflect.TypeToken

class RemainingTimesTypeToken : TypeToken<List<Long>>()
