/*
 * Checks the string encode returns for each ParsedContent type: text and URL unchanged, phone with
 * tel:, email as MATMSG, contact as MECARD and Wi-Fi in the WIFI form.
 */
package com.normelia.qrscanner.app

import content.ParsedContent
import org.junit.Assert.assertEquals
import org.junit.Test

class ParsedContentTest {
    @Test
    fun encodeGivesTheStandardQrText() {
        assertEquals("hi", ParsedContent.Text("hi").encode())
        assertEquals("https://a.example", ParsedContent.Url("https://a.example").encode())
        assertEquals("tel:555", ParsedContent.Phone("555").encode())
        assertEquals("MATMSG:TO:a@b.example;SUB:S;BODY:B;;", ParsedContent.Email("a@b.example", "S", "B").encode())
        // The empty fourth argument adds no field to the MECARD.
        assertEquals("MECARD:N:Ann;TEL:555;ADR:Main St;ORG:ACME;;", ParsedContent.Contact("Ann", "ACME", "555", "", "Main St").encode())
        assertEquals("WIFI:S:Home;T:WPA;P:pw;;", ParsedContent.Wifi("Home", "pw").encode())
        // An empty password gives T:nopass and no P field.
        assertEquals("WIFI:S:Cafe;T:nopass;;", ParsedContent.Wifi("Cafe", "").encode())
    }
}
