package com.daldato.swappi.utility;
