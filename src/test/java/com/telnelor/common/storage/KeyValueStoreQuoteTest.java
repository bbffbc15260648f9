package com.telnelor.common.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.telnelor.tianzicn.AppTestBase;

import org.junit.Test;

public class KeyValueStoreQuoteTest extends AppTestBase {

	@Test
	public void quotedKeyAndValueRoundTripAndOverwrite() {
		// The key and the values contain single quotes.
		assertNull(KeyValueStore.getValue("it's"));
		KeyValueStore.putValue("it's", "say 'hi'");
		assertEquals("say 'hi'", KeyValueStore.getValue("it's"));
		// The padded key overwrites "it's", so keys are trimmed before they are stored.
		KeyValueStore.putValue(" it's ", "o'clock");
		assertEquals("o'clock", KeyValueStore.getValue("it's"));
		// A prefix of a stored key must not match it.
		assertNull(KeyValueStore.getValue("it"));
	}
}
