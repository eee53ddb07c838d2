package com.dalmetra.ui.main

import com.dalmetra.domain.pojo.response.Countries

/**
 * The server list after a pick on the server choice screen, for the main screen to take up.
 */
class CountriesEvent(val countries: Countries)
