#!/usr/bin/env bash
# Resource step of the Maven build (generate-sources): unpacks the AARs that the initialize phase
# copied, puts their classes on the class path, and runs Debian's aapt over the app's and the
# libraries' resources into R classes and the resource package that Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")"
t=target
rm -rf "$t/aar-x" "$t/generated-sources/r"
mkdir -p "$t/aar-x" "$t/classes" "$t/test-classes" "$t/generated-sources/r"

# aapt reads the framework table of android-all 13 as a package of its own.
(cd "$t/fw" && rm -f framework.apk && unzip -oq android-all.jar AndroidManifest.xml resources.arsc \
  && zip -0q framework.apk AndroidManifest.xml resources.arsc)

res=() pkgs=()
for aar in "$t"/aar/*.aar; do
  d="$t/aar-x/$(basename "$aar" .aar)"
  unzip -oq "$aar" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -oq "$d/classes.jar" -d "$t/classes" -x 'META-INF/*' 2>/dev/null
  if [ -d "$d/res" ] && [ -n "$(find "$d/res" -type f | head -1)" ]; then
    find "$d/res" -path '*/values*/*.xml' -exec sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' {} +
    res+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done

# Test-only AARs (Robolectric's) give their classes to the tests alone.
for aar in "$t"/aar-test/*.aar; do
  [ -f "$t/aar/$(basename "$aar")" ] && continue
  d="$t/aar-x/test-$(basename "$aar" .aar)"
  unzip -oq "$aar" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -oq "$d/classes.jar" -d "$t/test-classes" -x 'META-INF/*' 2>/dev/null
done

assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  "${assets[@]}" --extra-packages "$extra" -I "$t/fw/framework.apk" \
  -J "$t/generated-sources/r" -F "$t/app.ap_"
