package app.vo

/**
 * A row of the invoice and account-setting lists. It declares no members; adapters tell the rows apart by their classes.
 */
interface InvoiceItem
