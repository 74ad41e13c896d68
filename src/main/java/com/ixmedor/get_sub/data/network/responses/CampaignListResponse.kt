package com.ixmedor.get_sub.data.network.responses
