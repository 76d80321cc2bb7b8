// Stand-in for custom-qr-generator (com.github.alexzhirkevich, not served): the R8 names of its DSL scopes.
package w4

typealias h_2 = builders.BackgroundBuilder
typealias i_2 = builders.ColorsBuilder
typealias j_2 = builders.LogoBuilder
typealias k_2 = builders.OptionsBuilder
typealias l_2 = builders.ShapesBuilder
