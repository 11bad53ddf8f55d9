package com.b.a.a.a;

/**
 * Stand-in for the store billing library's handler: what the processor (c) reports.
 */
public interface e
{
	/** The purchase history was restored. */
	void a();

	/** Billing is ready. */
	void b();

	/** A billing error. */
	void a(int errorCode, Throwable error);

	/** The product was purchased. */
	void a(String productId, i details);
}
