/*
 * Reads a passport chip over NFC and turns its MRZ data into a PassportNfcResult. readPassportData
 * builds a BAC key from the document number and dates. Then, on subscription, it opens the card
 * and tries PACE from the card access file. It falls back to BAC when PACE was not done, and hands
 * the opened service to parseForPersonalData. The returned Observable emits one result or an
 * error, and the card service is closed either way.
 */
package com.aa.android.nfc.manager

import android.nfc.Tag
import android.nfc.tech.IsoDep

import androidx.compose.runtime.internal.StabilityInferred

import com.aa.android.nfc.model.PassportNfcKey
import com.aa.android.nfc.model.PassportNfcResult

import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.schedulers.Schedulers

import net.sf.scuba.smartcards.CardService

import org.jmrtd.BACKey
import org.jmrtd.BACKeySpec
import org.jmrtd.PassportService
import org.jmrtd.lds.CardAccessFile
import org.jmrtd.lds.PACEInfo
import org.jmrtd.lds.SODFile
import org.jmrtd.lds.icao.COMFile
import org.jmrtd.lds.icao.DG1File
import org.jmrtd.lds.icao.DG2File

@StabilityInferred(parameters = 0)
class PassportNfcReader : PassportReader {

    override fun readPassportData(
        passportKey: PassportNfcKey,
        nfcAdapterTag: Tag,
    ): Observable<PassportNfcResult> {
        // PACE and BAC below both use this one key, built from the document number, birth date and
        // expiry date; it is built when readPassportData is called, before any subscription.
        val bacKey: BACKeySpec = BACKey(
            passportKey.passportNumber,
            passportKey.birthDate,
            passportKey.expirationDate,
        )
        // Nothing touches the card until subscription, and subscribeOn runs it on the io
        // scheduler. cardService is declared outside the try so the finally block can close it
        // even when a later step throws.
        return Observable.create { emitter: ObservableEmitter<PassportNfcResult> ->
            var cardService: CardService? = null
            try {
                val isoDep = IsoDep.get(nfcAdapterTag).apply {
                    // Sets a transceive timeout of 2000 ms on IsoDep before CardService wraps it.
                    timeout = 2000
                }
                cardService = CardService.getInstance(isoDep)
                cardService.open()
                val service = PassportService(
                    cardService, 256,
                    224, false, false,
                )
                service.open()

                // Assume PACE succeeded unless the first security info is not PACE or reading fails
                var paceSucceeded = true
                try {
                    val cardAccessFile =
                        CardAccessFile(service.getInputStream(PassportService.EF_CARD_ACCESS))
                    val paceInfoList = cardAccessFile.securityInfos
                    // An empty list leaves paceSucceeded true, so the applet is selected as if
                    // PACE had run and the BAC branch is skipped.
                    if (paceInfoList.isNotEmpty()) {
                        val securityInfo = paceInfoList.first()
                        // Only the first security info is checked; when it is PACEInfo, its object
                        // identifier and parameter ID drive doPACE with the same BAC key.
                        if (securityInfo is PACEInfo) {
                            service.doPACE(
                                bacKey,
                                securityInfo.objectIdentifier,
                                PACEInfo.toParameterSpec(securityInfo.parameterId),
                                securityInfo.parameterId,
                            )
                        } else {
                            paceSucceeded = false
                        }
                    }
                } catch (e: Exception) {
                    // PACE unavailable or failed, fall back to BAC below
                    e.message
                    paceSucceeded = false
                }
                // The flag passed here tells PassportService whether PACE was established before
                // the applet is selected.
                service.sendSelectApplet(paceSucceeded)
                if (!paceSucceeded) {
                    try {
                        // Reading one byte of EF.COM probes whether the chip allows access as is;
                        // only if that read throws is BAC performed, otherwise no further
                        // authentication happens.
                        service.getInputStream(PassportService.EF_COM).read()
                    } catch (e: Exception) {
                        service.doBAC(bacKey)
                    }
                }
                val result = parseForPersonalData(service)
                emitter.onNext(result)
            } catch (e: Exception) {
                // Any exception, including one from parsing, ends the stream with onError; on
                // success only the single onNext is sent.
                emitter.onError(e)
            } finally {
                cardService?.close()
            }
        }.subscribeOn(Schedulers.io())
    }

    /**
     * Reads EF.COM, EF.SOD, DG1 and DG2 in that order. Only DG1's MRZ fields feed the result, but
     * an exception from any of the four reads propagates to readPassportData and becomes onError.
     */
    private fun parseForPersonalData(service: PassportService): PassportNfcResult {
        val comFilePassport = COMFile(service.getInputStream(PassportService.EF_COM))
        val sodFilePassport = SODFile(service.getInputStream(PassportService.EF_SOD))
        val dg1FilePassport = DG1File(service.getInputStream(PassportService.EF_DG1))
        val dg2FilePassport = DG2File(service.getInputStream(PassportService.EF_DG2))
        // The primary identifier is the surname, the secondary components the given names.
        // Example: components ["ANNA", "MARIA", "LOUISE"] give firstName "ANNA" and middleName
        // "MARIA LOUISE". An empty list gives "" for both.
        val firstNames = dg1FilePassport.mrzInfo.secondaryIdentifierComponents
        // hasValidScan is always true here, because every failure leaves this method as an
        // exception.
        return PassportNfcResult(
            hasValidScan = true,
            passportNumber = dg1FilePassport.mrzInfo.documentNumber,
            lastName = dg1FilePassport.mrzInfo.primaryIdentifier,
            middleName = firstNames.drop(1).fold("") { acc, curr ->
                "$acc$curr "
            }.trimEnd(),
            firstName = if (firstNames.isNotEmpty()) firstNames[0] else "",
            nationality = dg1FilePassport.mrzInfo.nationality,
            dateOfBirth = dg1FilePassport.mrzInfo.dateOfBirth,
            dateOfExpiration = dg1FilePassport.mrzInfo.dateOfExpiry,
            issuingCountry = dg1FilePassport.mrzInfo.issuingState,
        )
    }
}
