#!/bin/bash
# Run by Maven (exec-maven-plugin, phase generate-sources) after maven-dependency-plugin copied
# the AARs to target/aars (main) and target/aars-test (test). Needs Debian's aapt + android-framework-res.
#  1. unpacks each AAR, puts its classes.jar (+ libs/*.jar) onto the class path by extracting it
#     into target/classes (test AARs: target/test-classes);
#  2. rewrites the few aapt2-only constructs in library res/ so Debian's aapt (v1) accepts them;
#  3. runs aapt: R.java for the app and every library package + target/app-res.apk (binary resources);
#  4. compiles the R classes into target/classes;
#  5. writes com/android/tools/test_config.properties for Robolectric;
#  6. copies src/main/java and stubs/ into target/src-main, less the globs in $EXCLUDED_SOURCES (pom.xml).
set -euo pipefail
cd "$(dirname "$0")"
T=target
FW=/usr/share/android-framework-res/framework-res.apk
MANIFEST=src/main/AndroidManifest.xml
PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $MANIFEST | head -1)

rm -rf $T/aar $T/r-src
mkdir -p $T/aar $T/r-src $T/classes $T/test-classes/com/android/tools

# aapt2-isms -> aapt1 (res dirs for API 30+ are skipped by --max-res-version 29); android:lStar (API 31) becomes
# a local attr android_lStar so the R field ColorStateListItem_android_lStar that core's code reads still exists;
# expand <macro>, <id name=x/> -> <item type=id>, forward @id refs -> @+id, N% dimens -> fraction items,
# and format= on redeclared android: attrs.
fix_res() {
  find "$1" -name '*.xml' -print0 | RES="$1" xargs -0 perl -0pi -e '
    BEGIN { for my $f (glob("$ENV{RES}/values*/*.xml")) { open my $h, "<", $f; local $/; my $x = <$h>;
            $m{$1} = $2 while $x =~ m{<macro name="([^"]+)">([^<]*)</macro>}g } }
    s{\s*<macro name="[^"]+">[^<]*</macro>}{}g;
    1 while s{\@macro/(\w+)}{$m{$1}}g;
    s{<id name="([^"]+)"\s*/>}{<item name="$1" type="id"/>}g;
    s{="\@id/}{="\@+id/}g;
    s{<dimen name="([^"]+)">([^<]*%)</dimen>}{<item name="$1" type="dimen" format="fraction">$2</item>}g;
    s{<attr name="android:lStar"\s*/>}{<attr name="android_lStar" format="float"/>}g;
    s{\s+android:lStar="[^"]*"}{}g;
    s{<attr format="[^"]*" name="(android:[^"]+)"}{<attr name="$1"}g;
    s{<attr name="(android:[^"]+)" format="[^"]*"}{<attr name="$1"}g;'
}

S=() ; P=()
for aar in $T/aars/*.aar $T/aars-test/*.aar; do
  [ -e "$aar" ] || continue
  d=$T/aar/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$d"
  out=$T/classes; [[ $aar == $T/aars-test/* ]] && out=$T/test-classes
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d $out
  done
  rm -rf $out/module-info.class $out/META-INF/versions
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then fix_res "$d/res"; S+=(-S "$d/res"); fi
  if [ -s "$d/R.txt" ]; then P+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"); fi
done

A=(); [ -d src/main/assets ] && A=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --max-res-version 29 \
  -M $MANIFEST -S src/main/res "${S[@]}" "${A[@]}" -I $FW \
  --extra-packages "$(IFS=:; echo "${P[*]}")" \
  -J $T/r-src -F $T/app-res.apk
javac -nowarn -encoding UTF-8 -d $T/classes $(find $T/r-src -name '*.java')

cat > $T/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$PWD/$MANIFEST
android_resource_apk=$PWD/$T/app-res.apk
android_custom_package=$PKG
EOF

rm -rf $T/src-main; mkdir -p $T/src-main
cp -a src/main/java/. $T/src-main/
[ -d stubs ] && cp -a stubs/. $T/src-main/
(cd $T/src-main && shopt -s globstar nullglob && for g in ${EXCLUDED_SOURCES:-}; do rm -rf $g; done)
